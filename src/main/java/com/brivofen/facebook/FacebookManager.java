/*
 * Declares an empty public class with no fields or methods.
 */
package com.brivofen.facebook;

public class FacebookManager {
}
