/*
 * Declares a single-method callback that passes an int position to its implementer.
 */
package com.bravilia.jesusfaith.help;

public interface OnClickPosition {
    public void clickPos(int position);
}
