package com.brivofen.camera;

/**
 * カメラ プレビュー
 * 
 */
public class CameraPreview {
}
