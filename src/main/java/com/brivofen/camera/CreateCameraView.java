/*
 * Declares an empty public class in the camera package.
 */
package com.brivofen.camera;

public class CreateCameraView {
}
