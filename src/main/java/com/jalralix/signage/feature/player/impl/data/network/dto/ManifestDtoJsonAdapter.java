/*
 * Converts JSON objects to and from ManifestDto. Each of the three fields goes through its own
 * adapter from the registry. The options index each key by position, and fromJson matches on those
 * indices. Reading leaves missing keys null and skips unknown keys. Writing always emits all three
 * names and leaves nulls to each field adapter.
 */
package com.jalralix.signage.feature.player.impl.data.network.dto;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.AdapterRegistry;
import unnamed.DataStoreOwner;
import unnamed.FailureMarker;
import unnamed.GenericType;
import unnamed.JsonInput;
import unnamed.JsonOutput;
import unnamed.JsonTypeAdapter;

public final class ManifestDtoJsonAdapter extends JsonTypeAdapter {

    /**
     * The key order here fixes the indices 0, 1 and 2 that fromJson switches on, so the two must
     * change together.
     */
    public final DataStoreOwner options;
    public final JsonTypeAdapter versionAdapter;
    public final JsonTypeAdapter updatedAtAdapter;
    public final JsonTypeAdapter playlistAdapter;

    public ManifestDtoJsonAdapter(AdapterRegistry registry) {
        DataStoreOwner options = DataStoreOwner.of("version", "updatedAt", "playlist");
        FailureMarker failureMarker = FailureMarker.INSTANCE;
        this.versionAdapter = registry.adapter(Long.class,  failureMarker, "version");
        this.updatedAtAdapter = registry.adapter(String.class,  failureMarker, "updatedAt");

        Class cls = List.class;
        Type[] elementType = {ManifestItemDto.class};
        // Asks the registry for the generic List<ManifestItemDto> type, so the playlist is read
        // and written as a list of items.
        this.playlistAdapter = registry.adapter(new GenericType(null, cls, elementType),  failureMarker, "playlist");
        this.options = options;
    }

    @Override
    public final Object fromJson(JsonInput reader) {
        String updatedAt = null;
        List playlistList = null;
        reader.beginObject();

        Long versionLong = null;
        while (reader.hasNext()) {
            int selectedIndex = reader.selectName(options);
            // -1 means the key is not one of the three options; its name and value are skipped so
            // reading can go on.
            if (selectedIndex != -1) {
                if (selectedIndex == 0) {
                    // If a key repeats, the later value overwrites the earlier one.
                    versionLong = (Long) versionAdapter.fromJson(reader);
                } else if (selectedIndex == 1) {
                    updatedAt = (String) updatedAtAdapter.fromJson(reader);
                } else if (selectedIndex == 2) {
                    playlistList = (List) playlistAdapter.fromJson(reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // No key is required, so an empty object gives a ManifestDto with all three fields null.
        return new ManifestDto(versionLong, updatedAt, playlistList);
    }

    @Override
    public final void toJson(JsonOutput writer, Object value_) {
        ManifestDto value = (ManifestDto) value_;

        // A null value is rejected with a NullPointerException instead of being written as JSON
        // null.
        if (value != null) {
            writer.beginObject();

            writer.name("version");
            versionAdapter.toJson(writer, value.version);

            writer.name("updatedAt");
            updatedAtAdapter.toJson(writer,  value.updatedAt);

            writer.name("playlist");
            playlistAdapter.toJson(writer, value.playlist);

            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public final String toString() {
        // The capacity of 33 is exactly the length of "GeneratedJsonAdapter(ManifestDto)".
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter(ManifestDto)");
        return sb.toString();
    }
}
