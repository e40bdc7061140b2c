/*
 * Holds the details of one Spotify track as plain mutable fields and prints them as indented JSON
 * through Gson. The polling task builds one from each status reply and compares getTrackURI to
 * tell when the song has changed.
 */
package net.draravo.spotify;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SpotifyTrack {

	private int length;
	private String trackName;
	private String trackURI;
	private String trackArtist;
	private String albumName;
	private String albumURI;
	/**
	 * Neither cover field is set by the constructor, so they read as null and 0 until their
	 * setters run.
	 */
	private String albumCoverLink;
	private int albumCoverSize;

	/*
	 * Create track instance
	 */
	public SpotifyTrack(int length, String trackName, String trackURI, String trackArtist, String albumName, String albumURI) {
		this.length = length;
		this.trackName = trackName;
		this.trackURI = trackURI;
		this.trackArtist = trackArtist;
		this.albumName = albumName;
		this.albumURI = albumURI;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setTrackName(String trackName) {
		this.trackName = trackName;
	}

	public void setTrackURI(String trackURI) {
		this.trackURI = trackURI;
	}

	public void setTrackArtist(String trackArtist) {
		this.trackArtist = trackArtist;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public void setAlbumURI(String albumURI) {
		this.albumURI = albumURI;
	}

	public void setAlbumCoverLink(String albumCoverLink) {
		this.albumCoverLink = albumCoverLink;
	}

	public void setAlbumCoverSize(int albumCoverSize) {
		this.albumCoverSize = albumCoverSize;
	}

	public int getLength() {
		return this.length;
	}

	public String getTrackName() {
		return this.trackName;
	}

	public String getTrackURI() {
		return this.trackURI;
	}

	public String getTrackArtist() {
		return this.trackArtist;
	}

	public String getAlbumName() {
		return this.albumName;
	}

	public String getAlbumURI() {
		return this.albumURI;
	}

	public String getAlbumCoverLink() {
		return this.albumCoverLink;
	}

	public int getAlbumCoverSize() {
		return this.albumCoverSize;
	}

	/**
	 * One Gson is shared by all tracks; toString serialises the fields, and a null cover link is
	 * left out because Gson skips nulls by default.
	 */
	private static Gson gson = new GsonBuilder().setPrettyPrinting().create();

	@Override
	public String toString() {
		return gson.toJson(this);
	}
}
