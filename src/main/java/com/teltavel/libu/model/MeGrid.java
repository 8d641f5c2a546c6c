package com.teltavel.libu.model;

/**
 * One cell of the Me page grid: its label, icon and the activity it opens.
 */
public class MeGrid {
    public Class<?> clazz;
    public String text;
    public int imageRes;
    public boolean isImage;
}
