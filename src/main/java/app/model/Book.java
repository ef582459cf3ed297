/*
 * Plain record of a book's catalogue details (identifiers, descriptive text fields, a list of
 * LookupEntry values and an enabled flag), set and read through direct accessors with no
 * validation and no derived values.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable without a declared serialVersionUID, so the runtime computes one from
 * the class shape; adding or removing fields makes previously serialized books fail to
 * deserialize.
 */
public class Book implements Serializable {

    public String id;
    public String title;
    public String isbn;
    public String author;
    public String publisher;
    public String coverUrl;
    public String genre;
    public String language;
    /**
     * Date and size are held as raw strings with no parsing, so their format is whatever the
     * setter was given.
     */
    public String date;
    public String summary;
    public String format;
    public String size;
    public String note;
    /**
     * Serialized with the book, so every entry's class must itself be serializable or writing a
     * Book with a non-null list throws NotSerializableException; null until setItems is called.
     */
    public ArrayList<LookupEntry> items;
    /**
     * Defaults to false until setEnabled is called.
     */
    public boolean enabled = false;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getGenre() {
        return this.genre;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this Book.
     */
    public ArrayList<LookupEntry> getItems() {
        return this.items;
    }

    public String getDate() {
        return this.date;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getPublisher() {
        return this.publisher;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getIsbn() {
        return this.isbn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getNote() {
        return this.note;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return this.format;
    }

    public String getSize() {
        return this.size;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Keeps the caller's list instance rather than copying it.
     */
    public void setItems(ArrayList<LookupEntry> items) {
        this.items = items;
    }
}
