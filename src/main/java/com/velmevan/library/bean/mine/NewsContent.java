/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.velmevan.library.bean.mine;

public class NewsContent {

}
