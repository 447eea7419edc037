/*
 * Maps the book detail answer. pri's book object fills book, and Gson fills its detail and
 * chapters from keys that match the field names.
 */
package com.tormedex.bean;

import java.io.Serializable;
import java.util.List;

/** A book's details with its chapters ("pri": {"book": {"detail": {...}, "chapters": [...]}}). */
public class BookInfoResBeanInfo extends PublicBean<BookInfoResBeanInfo> {

    public BookInfoResBean book;

    /**
     * Returns the parsed field as it is; null when pri has no book key.
     */
    public BookInfoResBean getBookInfoBean() {
        return book;
    }

    public static class BookInfoResBean implements Serializable {
        public BookDetailInfoResBean detail;
        public List<ChapterInfo> chapters;

        /**
         * Null when the chapters key is absent, rather than an empty list.
         */
        public List<ChapterInfo> getBookChapterBeanList() {
            return chapters;
        }

        /**
         * Null when the detail key is absent, like the chapter list getter.
         */
        public BookDetailInfoResBean getBookDetailInfoResBean() {
            return detail;
        }
    }

    public static class BookDetailInfoResBean implements Serializable {
        public String bookId;
        public String bookName;
        public String author;
        public String coverWap;
        public String introduction;
    }

    public static class ChapterInfo implements Serializable {
        public String chapterId;
        public String chapterName;
    }

    /** A chapter block of the book's catalogue, as the chapter selector lists them. */
    public static class BlockBean implements Serializable {
        /**
         * The text that the chapter selector adapter shows on each row.
         */
        public String title;
    }

    /**
     * Nested answer type with no own fields; only its pub status is parsed.
     */
    public static class ChapterInfoResBeanInfo extends PublicBean<ChapterInfoResBeanInfo> {
    }
}
