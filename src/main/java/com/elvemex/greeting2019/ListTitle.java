package com.elvemex.greeting2019;

/*
 * One row of the photo category list.
 */
public class ListTitle {
    public final String title;

    public ListTitle(String title) {
        this.title = title;
    }
}
