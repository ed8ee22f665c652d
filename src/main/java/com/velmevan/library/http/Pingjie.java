/*
 * Declares an empty public class with no fields or methods.
 */
package com.velmevan.library.http;

public class Pingjie {
}
