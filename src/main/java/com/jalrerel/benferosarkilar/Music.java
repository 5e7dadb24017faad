package com.jalrerel.benferosarkilar;

/**
 * One song of the list: the name shown in its row and the raw resource that plays it.
 */
public class Music {

    private String name;
    private int song;

    public Music(String name, int song) {
        this.name = name;
        this.song = song;
    }

    public String getName() {
        return name;
    }

    public int getSong() {
        return song;
    }
}
