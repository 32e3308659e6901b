/*
 * Subclasses the support-library FileProvider unchanged, adding no behavior.
 */
package com.mivorio.dev518376.app526585;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {
}
