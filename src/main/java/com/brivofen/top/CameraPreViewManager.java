/*
 * Declares an empty public class with no fields or methods.
 */
package com.brivofen.top;

public class CameraPreViewManager {
}
