package com.dordatix.desktop.print.preview.parts;

/**
 * PrintPreview implements this to switch the template it renders.
 */
public interface FormatSelector {

    // file: full path of the chosen template in info/print
    void onFormatSelect(String file);
}
