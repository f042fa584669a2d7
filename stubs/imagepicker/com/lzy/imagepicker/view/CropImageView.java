// Stand-in for ImagePicker 0.6.x (not served by any registry): holds the crop frame style.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
