/*
 * Holds one entry of a news list as strings; NewsId, Title, HeaderImage and Summary can be read
 * back, while the author, time, level, category and client fields are set-only.
 */
package com.example.internethospital.ui.bean;

/**
 * 资讯列表中的一条
 */
public class Suggest10 {

    /**
     * NewsId is the only identifier held here, and nothing in this class checks it for null or
     * uniqueness.
     */
    private String NewsId;
    private String Title;
    private String Author;
    private String AuthorName;
    /**
     * HeaderImage is stored as whatever string is given; this class neither loads nor validates
     * it.
     */
    private String HeaderImage;
    private String Summary;
    /**
     * UpdateTime stays raw text, so ordering or formatting by time needs parsing elsewhere.
     */
    private String UpdateTime;
    private String NewsLevel;
    private String CategoryName;
    private String CategoryDesc;
    private String ClientId;
    private String ClientName;

    public String getNewsId() {
        return NewsId;
    }

    public void setNewsId(String newsId) {
        NewsId = newsId;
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

    public String getSummary() {
        return Summary;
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

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setCategoryDesc(String categoryDesc) {
        CategoryDesc = categoryDesc;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }
}
