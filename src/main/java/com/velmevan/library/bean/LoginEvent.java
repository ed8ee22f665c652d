/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.velmevan.library.bean;

public class LoginEvent {
}
