package com.calmedor.musicsplayer.utils;

/**
 * The app's provider of content URIs for its song files (manifest authority
 * "com.calmedor.musicsplayer.provider", every path from the root by res/xml/provider_paths.xml):
 * the song menus share a file as FileProvider.getUriForFile(context, package + ".provider", file).
 */
public class FileProvider extends androidx.core.content.FileProvider {
}
