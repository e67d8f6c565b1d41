package com.draladex.photoframes;

import gesture.MoveTouchListener;

/**
 * Dragging moves the text on the frame, as MoveTouchListener moves the photo.
 */
public final class TextTouchListener extends MoveTouchListener {
}
