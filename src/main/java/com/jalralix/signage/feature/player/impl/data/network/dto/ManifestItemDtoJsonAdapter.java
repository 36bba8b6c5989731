/*
 * Converts JSON objects to and from ManifestItemDto. One string adapter serves id, url and
 * checksum, and size, duration and order each have their own adapter. fromJson matches keys to the
 * six option indices, skips unknown ones and leaves missing fields null. toJson writes all six
 * names.
 */
package com.jalralix.signage.feature.player.impl.data.network.dto;

import unnamed.AdapterRegistry;
import unnamed.DataStoreOwner;
import unnamed.FailureMarker;
import unnamed.JsonInput;
import unnamed.JsonOutput;
import unnamed.JsonTypeAdapter;

public final class ManifestItemDtoJsonAdapter extends JsonTypeAdapter {

    public final DataStoreOwner options;
    /**
     * Requested once from the registry and reused for all three string fields.
     */
    public final JsonTypeAdapter stringAdapter;
    public final JsonTypeAdapter sizeAdapter;
    public final JsonTypeAdapter durationAdapter;
    public final JsonTypeAdapter orderAdapter;

    public ManifestItemDtoJsonAdapter(AdapterRegistry registry) {
        // The key order sets the indices 0 to 5 that fromJson switches on.
        this.options = DataStoreOwner.of("id", "url", "checksum", "size", "duration", "order");
        this.stringAdapter = registry.adapter(String.class,  FailureMarker.INSTANCE, "id");
        FailureMarker marker = FailureMarker.INSTANCE;
        this.sizeAdapter = registry.adapter(Long.class, marker, "size");
        this.durationAdapter = registry.adapter(Double.class, marker, "duration");
        this.orderAdapter = registry.adapter(Integer.class, marker, "order");
    }

    @Override
    public final Object fromJson(JsonInput reader) {
        Integer order = null;
        Long size = null;
        String id = null;
        String url = null;
        String checksum = null;
        Double duration = null;
        reader.beginObject();
        while (true) {
            // Saves duration at the start of each pass. Only case 4 changes duration, and its
            // continue skips the reset below, so the saved value always holds the latest duration
            // read.
            Double lastDuration = duration;
            if (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = (String) this.stringAdapter.fromJson(reader);
                        break;
                    case 1:
                        url = (String) this.stringAdapter.fromJson(reader);
                        break;
                    case 2:
                        checksum = (String) this.stringAdapter.fromJson(reader);
                        break;
                    case 3:
                        size = (Long) this.sizeAdapter.fromJson(reader);
                        break;
                    case 4:
                        duration = (Double) this.durationAdapter.fromJson(reader);
                        // For {"duration":5.0,"order":1}, this pass reads 5.0. The next pass saves
                        // 5.0, reads order, resets duration to 5.0 and then ends with 5.0.
                        continue;
                    case 5:
                        order = (Integer) this.orderAdapter.fromJson(reader);
                        break;
                }
                // Every other case sets duration back to the saved value, which leaves it
                // unchanged.
                duration = lastDuration;
            } else {
                reader.endObject();
                // When there are no more keys, the value saved at the start of this pass equals
                // the last duration read, or null if the key never appeared.
                return new ManifestItemDto(id, url, checksum, size, lastDuration, order);
            }
        }
    }

    @Override
    public final void toJson(JsonOutput writer, Object obj) {
        ManifestItemDto manifestItemDto = (ManifestItemDto) obj;
        // A null value throws the NullPointerException below instead of writing JSON null.
        if (manifestItemDto != null) {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, manifestItemDto.id);
            writer.name("url");
            this.stringAdapter.toJson(writer, manifestItemDto.url);
            writer.name("checksum");
            this.stringAdapter.toJson(writer, manifestItemDto.checksum);
            writer.name("size");
            this.sizeAdapter.toJson(writer, manifestItemDto.size);
            writer.name("duration");
            this.durationAdapter.toJson(writer, manifestItemDto.duration);
            writer.name("order");
            this.orderAdapter.toJson(writer, manifestItemDto.order);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // The capacity of 37 is exactly the length of "GeneratedJsonAdapter(ManifestItemDto)".
        StringBuilder sb = new StringBuilder(37);
        sb.append("GeneratedJsonAdapter(ManifestItemDto)");
        return sb.toString();
    }
}
