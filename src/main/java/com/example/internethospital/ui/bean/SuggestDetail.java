/*
 * Holds the details of one news item as plain strings that setters fill one by one. Only content,
 * title and header image can be read back through getters. No value is parsed or checked here.
 */
package com.example.internethospital.ui.bean;

/**
 * 资讯详情
 */
public class SuggestDetail {

    /**
     * Each field keeps exactly what its setter was given, null included, and stays null until that
     * setter runs.
     */
    private String NewsId;
    private String ClientId;
    private String Category;
    private String Content;
    private String Title;
    private String Author;
    private String AuthorName;
    private String HeaderImage;
    private String Summary;
    /**
     * Kept as raw text; nothing here reads it as a date or orders by it.
     */
    private String UpdateTime;
    /**
     * The level is a string, not a number, so any comparison of it as text is lexicographic, for
     * example "10" before "9".
     */
    private String NewsLevel;
    private String PageTheme;
    private String ExtraThemeParam;
    /**
     * Availability is also raw text, not a boolean, so callers decide which strings mean
     * available.
     */
    private String Available;

    public void setNewsId(String newsId) {
        NewsId = newsId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
    }

    public String getHeaderImage() {
        return HeaderImage;
    }

    public void setHeaderImage(String headerImage) {
        HeaderImage = headerImage;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setNewsLevel(String newsLevel) {
        NewsLevel = newsLevel;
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
