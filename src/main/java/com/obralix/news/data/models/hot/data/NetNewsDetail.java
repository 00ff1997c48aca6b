package com.obralix.news.data.models.hot.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NetNewsDetail implements Serializable {

  /**
   * Serializable with no serialVersionUID, so Java derives one from the fields. Adding, removing
   * or retyping a field makes earlier serialized copies unreadable with InvalidClassException.
   */
  @Expose
  @SerializedName("DatePub")
  private String datePub;
  @Expose
  @SerializedName("Quote")
  private String quote;
  @Expose
  @SerializedName("Poster")
  private String poster;
  @Expose
  @SerializedName("Header")
  private String header;
  /**
   * Like every Integer field here, a missing or null key leaves null, and a JSON number outside
   * the int range makes Gson throw. Unbox only after a null check.
   */
  @Expose
  @SerializedName("Timestamp")
  private Integer timestamp;
  @Expose
  @SerializedName("Reads")
  private Integer reads;
  @Expose
  @SerializedName("Shapo")
  private String shapo;
  @Expose
  @SerializedName("Position")
  private Integer position;
  @Expose
  @SerializedName("Url")
  private String url;
  @Expose
  @SerializedName("TypeIcon")
  private Integer typeIcon;
  @Expose
  @SerializedName("DateAlarm")
  private String dateAlarm;
  /**
   * cid is a primitive long, so a missing or null "Cid" leaves 0, indistinguishable from a real 0;
   * the same holds for pid and iD.
   */
  @Expose
  @SerializedName("Cid")
  private long cid;
  @Expose
  @SerializedName("Pid")
  private long pid;
  @Expose
  @SerializedName("Like")
  private Integer like;
  @Expose
  @SerializedName("Comment")
  private Integer comment;
  @Expose
  @SerializedName("Duration")
  private String duration;
  @Expose
  @SerializedName("cateevent")
  private Integer cateevent;
  @Expose
  @SerializedName("ID")
  private long iD;
  @Expose
  @SerializedName("CategoryName")
  private String categoryName;
  @Expose
  @SerializedName("idStory")
  private Integer idStory;
  @Expose
  @SerializedName("Category")
  private String category;
  /**
   * Read independently of Timestamp and DatePub; nothing here keeps them consistent.
   */
  @Expose
  @SerializedName("unixTime")
  private Integer unixTime;
  @Expose
  @SerializedName("is_nghe")
  private Integer isNghe;
  @Expose
  @SerializedName("Media_url")
  private String mediaUrl;
  @Expose
  @SerializedName("LatestTitle")
  private String latestTitle;
  @Expose
  @SerializedName("Content")
  private String content;
  @Expose
  @SerializedName("sid")
  private String sid;
  @Expose
  @SerializedName("Image")
  private String image;
  @Expose
  @SerializedName("Image169")
  private String image169;
  @Expose
  @SerializedName("Title")
  private String title;
  @Expose
  @SerializedName("type")
  private Integer type;
  @Expose
  @SerializedName("SourceName")
  private String sourceName;
  @Expose
  @SerializedName("SourceIcon")
  private String sourceIcon;
  /**
   * An Integer, not a boolean: a JSON true or false at this key makes Gson throw.
   */
  @Expose
  @SerializedName("isRead")
  private Integer isRead;
  /**
   * Null when "Body" is absent, not an empty list. Its elements are serialized with this object,
   * so NetNewsDetailBody must stay Serializable.
   */
  @Expose
  @SerializedName("Body")
  private List<NetNewsDetailBody> detailBodyNetNews = null;

  /**
   * @return The cateevent
   */
  public Integer getCateevent() {
    return cateevent;
  }

  /**
   * @return The category
   */
  public String getCategory() {
    return category;
  }

  /**
   * @return The categoryName
   */
  public String getCategoryName() {
    return categoryName;
  }

  /**
   * @return The cid
   */
  public long getCid() {
    return cid;
  }

  /**
   * @return The comment
   */
  public Integer getComment() {
    return comment;
  }

  /**
   * @return The content
   */
  public String getContent() {
    return content;
  }

  /**
   * @return The dateAlarm
   */
  public String getDateAlarm() {
    return dateAlarm;
  }

  /**
   * @return The datePub
   */
  public String getDatePub() {
    return datePub;
  }

  /**
   * @return The detailBodyNetNews
   */
  public List<NetNewsDetailBody> getDetailBodyNetNews() {
    return detailBodyNetNews;
  }

  /**
   * @return The duration
   */
  public String getDuration() {
    return duration;
  }

  /**
   * @return The header
   */
  public String getHeader() {
    return header;
  }

  /**
   * @return The iD
   */
  public long getID() {
    return iD;
  }

  /**
   * @return The idStory
   */
  public Integer getIdStory() {
    return idStory;
  }

  /**
   * @return The image
   */
  public String getImage() {
    return image;
  }

  /**
   * @return The image169
   */
  public String getImage169() {
    return image169;
  }

  /**
   * @return The isNghe
   */
  public Integer getIsNghe() {
    return isNghe;
  }

  /**
   * @return The isRead
   */
  public Integer getIsRead() {
    return isRead;
  }

  /**
   * @return The latestTitle
   */
  public String getLatestTitle() {
    return latestTitle;
  }

  /**
   * @return The like
   */
  public Integer getLike() {
    return like;
  }

  /**
   * @return The mediaUrl
   */
  public String getMediaUrl() {
    return mediaUrl;
  }

  /**
   * @return The pid
   */
  public long getPid() {
    return pid;
  }

  /**
   * @return The position
   */
  public Integer getPosition() {
    return position;
  }

  /**
   * @return The poster
   */
  public String getPoster() {
    return poster;
  }

  /**
   * @return The quote
   */
  public String getQuote() {
    return quote;
  }

  /**
   * @return The reads
   */
  public Integer getReads() {
    return reads;
  }

  /**
   * @return The shapo
   */
  public String getShapo() {
    return shapo;
  }

  /**
   * @return The sid
   */
  public String getSid() {
    return sid;
  }

  /**
   * @return The sourceIcon
   */
  public String getSourceIcon() {
    return sourceIcon;
  }

  /**
   * @return The sourceName
   */
  public String getSourceName() {
    return sourceName;
  }

  /**
   * @return The timestamp
   */
  public Integer getTimestamp() {
    return timestamp;
  }

  /**
   * @return The title
   */
  public String getTitle() {
    return title;
  }

  /**
   * @return The type
   */
  public Integer getType() {
    return type;
  }

  /**
   * @return The typeIcon
   */
  public Integer getTypeIcon() {
    return typeIcon;
  }

  /**
   * @return The unixTime
   */
  public Integer getUnixTime() {
    return unixTime;
  }

  /**
   * @return The url
   */
  public String getUrl() {
    return url;
  }

  /**
   * @param cateevent The cateevent
   */
  public void setCateevent(Integer cateevent) {
    this.cateevent = cateevent;
  }

  /**
   * @param category The category
   */
  public void setCategory(String category) {
    this.category = category;
  }

  /**
   * @param categoryName The categoryName
   */
  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  /**
   * @param cid The cid
   */
  public void setCid(Integer cid) {
    // Unboxing: a null argument throws NullPointerException, and only int-range values can be set,
    // although the field and getCid are long.
    this.cid = cid;
  }

  /**
   * @param comment The comment
   */
  public void setComment(Integer comment) {
    this.comment = comment;
  }

  /**
   * @param content The content
   */
  public void setContent(String content) {
    this.content = content;
  }

  /**
   * @param dateAlarm The dateAlarm
   */
  public void setDateAlarm(String dateAlarm) {
    this.dateAlarm = dateAlarm;
  }

  /**
   * @param datePub The datePub
   */
  public void setDatePub(String datePub) {
    this.datePub = datePub;
  }

  /**
   * @param detailBodyNetNews The DetailBodyNetNews
   */
  public void setDetailBodyNetNews(List<NetNewsDetailBody> detailBodyNetNews) {
    this.detailBodyNetNews = detailBodyNetNews;
  }

  /**
   * @param duration The duration
   */
  public void setDuration(String duration) {
    this.duration = duration;
  }

  /**
   * @param header The header
   */
  public void setHeader(String header) {
    this.header = header;
  }

  /**
   * @param iD The ID
   */
  public void setID(Integer iD) {
    // Same as setCid: null throws on unboxing, and values are limited to int range while getID
    // returns long.
    this.iD = iD;
  }

  /**
   * @param idStory The idStory
   */
  public void setIdStory(Integer idStory) {
    this.idStory = idStory;
  }

  /**
   * @param image The image
   */
  public void setImage(String image) {
    this.image = image;
  }

  /**
   * @param image169 The image169
   */
  public void setImage169(String image169) {
    this.image169 = image169;
  }

  /**
   * @param isNghe The isNghe
   */
  public void setIsNghe(Integer isNghe) {
    this.isNghe = isNghe;
  }

  /**
   * @param isRead The isRead
   */
  public void setIsRead(Integer isRead) {
    this.isRead = isRead;
  }

  /**
   * @param latestTitle The latestTitle
   */
  public void setLatestTitle(String latestTitle) {
    this.latestTitle = latestTitle;
  }

  /**
   * @param like The like
   */
  public void setLike(Integer like) {
    this.like = like;
  }

  /**
   * @param mediaUrl The mediaUrl
   */
  public void setMediaUrl(String mediaUrl) {
    this.mediaUrl = mediaUrl;
  }

  /**
   * @param pid The pid
   */
  public void setPid(Integer pid) {
    // As with setCid, a null pid throws NullPointerException on unboxing.
    this.pid = pid;
  }

  /**
   * @param position The position
   */
  public void setPosition(Integer position) {
    this.position = position;
  }

  /**
   * @param poster The poster
   */
  public void setPoster(String poster) {
    this.poster = poster;
  }

  /**
   * @param quote The quote
   */
  public void setQuote(String quote) {
    this.quote = quote;
  }

  /**
   * @param reads The reads
   */
  public void setReads(Integer reads) {
    this.reads = reads;
  }

  /**
   * @param shapo The shapo
   */
  public void setShapo(String shapo) {
    this.shapo = shapo;
  }

  /**
   * @param sid The sid
   */
  public void setSid(String sid) {
    this.sid = sid;
  }

  /**
   * @param sourceIcon The sourceIcon
   */
  public void setSourceIcon(String sourceIcon) {
    this.sourceIcon = sourceIcon;
  }

  /**
   * @param sourceName The sourceName
   */
  public void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }

  /**
   * @param timestamp The timestamp
   */
  public void setTimestamp(Integer timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * @param title The title
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * @param type The type
   */
  public void setType(Integer type) {
    this.type = type;
  }

  /**
   * @param typeIcon The typeIcon
   */
  public void setTypeIcon(Integer typeIcon) {
    this.typeIcon = typeIcon;
  }

  /**
   * @param unixTime The unixTime
   */
  public void setUnixTime(Integer unixTime) {
    this.unixTime = unixTime;
  }

  /**
   * @param url The url
   */
  public void setUrl(String url) {
    this.url = url;
  }
}
