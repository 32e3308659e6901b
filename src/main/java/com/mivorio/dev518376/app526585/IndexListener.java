package com.mivorio.dev518376.app526585;

/** Told which entry of the photo index was picked. */
public interface IndexListener {
    void onIndexSelected(int index);
}
