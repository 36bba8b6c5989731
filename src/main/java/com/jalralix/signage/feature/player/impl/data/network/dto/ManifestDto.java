/*
 * Immutable manifest value with a version, an update time and a playlist of items, all nullable,
 * and each tied to its JSON key by JsonName. It has value equality, a field-based hash and a
 * readable string form. ManifestDtoJsonAdapter converts it to and from JSON.
 */
package com.jalralix.signage.feature.player.impl.data.network.dto;

import java.util.List;

import unnamed.ComparisonKt;
import unnamed.JsonModel;
import unnamed.JsonName;

@JsonModel(generateAdapter = true)
public final /* data */ class ManifestDto {
    
    public final Long version;
    
    public final String updatedAt;
    
    public final List<ManifestItemDto> playlist;

    public ManifestDto(@JsonName(name = "version") Long version, @JsonName(name = "updatedAt") String updatedAt,
            @JsonName(name = "playlist") List<ManifestItemDto> playlist) {
        this.version = version;
        this.updatedAt = updatedAt;
        this.playlist = playlist;
    }

    /**
     * These static no-op methods exist only to carry the JsonName annotation for each property.
     */
    @JsonName(name = "playlist")
    public static void getPlaylist$annotations() {}

    @JsonName(name = "updatedAt")
    public static void getUpdatedAt$annotations() {}

    @JsonName(name = "version")
    public static void getVersion$annotations() {}

    /**
     * Builds a new instance from the three arguments only, so any field passed as null becomes
     * null.
     */
    public final ManifestDto copy(@JsonName(name = "version") Long version, @JsonName(name = "updatedAt") String updatedAt,
            @JsonName(name = "playlist") List<ManifestItemDto> playlist) {
        return new ManifestDto(version, updatedAt, playlist);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference counts as equal. Otherwise the type is checked first, then version,
        // updatedAt and playlist in that order, stopping at the first pair that differs.
        if (this != obj) {
            if (!(obj instanceof ManifestDto)) {
                return false;
            }
            ManifestDto manifestDto = (ManifestDto) obj;
            if (!ComparisonKt.areEqual(this.version, manifestDto.version)) {
                return false;
            }
            if (!ComparisonKt.areEqual(this.updatedAt, manifestDto.updatedAt)) {
                return false;
            }
            if (!ComparisonKt.areEqual(this.playlist, manifestDto.playlist)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Long l = this.version;
        // Each null field adds 0, and each step multiplies by 31. With version 1L and the other
        // two fields null, the result is (1·31+0)·31+0 = 961.
        return (((((l == null ? 0 : l.hashCode()) * 31)
                + (this.updatedAt == null ? 0 : this.updatedAt.hashCode()))
                * 31)
                + (this.playlist != null ? this.playlist.hashCode() : 0));
    }

    @Override
    public final String toString() {
        return "ManifestDto(version=" + this.version + ", updatedAt=" + this.updatedAt + ", playlist=" + this.playlist + ")";
    }
}
