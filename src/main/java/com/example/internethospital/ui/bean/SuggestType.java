/*
 * Holds one news category with a numeric id and its text attributes, filled through setters. The
 * id, name and image URL are the values handed back out through getters.
 */
package com.example.internethospital.ui.bean;

/**
 * 资讯分类
 */
public class SuggestType {

    /**
     * An int, so a category whose id was never set reads as 0 rather than null.
     */
    private int CategoryId;    //    分类ID
    private String Describe;    //    描述
    private String Name;    //    名称
    private String ImgUrl;    //    图片
    /**
     * Kept as a string, so comparing priorities as text is lexicographic: "10" sorts before "2".
     */
    private String Priority;    //    优先级
    private String PageTheme;    //    页面主题
    private String ExtraThemeParam;    //    扩展主题参数
    /**
     * The flag is stored as text exactly as received; nothing here turns it into a boolean.
     */
    private String Available;    //    是否可用

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public void setPageTheme(String pageTheme) {
        PageTheme = pageTheme;
    }

    public void setExtraThemeParam(String extraThemeParam) {
        ExtraThemeParam = extraThemeParam;
    }

    public void setAvailable(String available) {
        Available = available;
    }
}
