/*
 * Declares an empty class with no fields or methods.
 */
package com.melrelor.sanyadailys.ui.liveroom.widget;

public class LiveTopView {
}
