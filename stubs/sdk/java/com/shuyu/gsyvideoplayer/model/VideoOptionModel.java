// Stand-in for GSYVideoPlayer's VideoOptionModel (com.shuyu.gsyvideoplayer, not served here): one
// IJK player option (category, name, value). The stand-in keeps them but has no decoder to pass
// them to.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    private final int category;
    private final String name;
    private final int valueInt;

    public VideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.valueInt = value;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public int getValueInt() {
        return valueInt;
    }
}
