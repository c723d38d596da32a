/*
 * Callback that MoveSelection runs when Enter is pressed on its frame.
 */
package com.dordatix.soft.kbMenu.util;

public interface KeyEnter {

    void onEnterPress();
}
