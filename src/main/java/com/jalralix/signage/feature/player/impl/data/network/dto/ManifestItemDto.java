/*
 * Immutable manifest item: an id, url and checksum, plus a size, a duration and an order, all
 * nullable. Each field is tied to its JSON key by JsonName. It has value equality, a field-based
 * hash and a readable string form. ManifestItemDtoJsonAdapter converts it to and from JSON.
 */
package com.jalralix.signage.feature.player.impl.data.network.dto;

import unnamed.ComparisonKt;
import unnamed.JsonModel;
import unnamed.JsonName;

@JsonModel(generateAdapter = true)
public final /* data */ class ManifestItemDto {
    
    public final String id;
    
    public final String url;
    
    public final String checksum;

    public final Long size;
    
    public final Double duration;
    
    public final Integer order;

    public ManifestItemDto(@JsonName(name = "id") String id, @JsonName(name = "url") String url,
            @JsonName(name = "checksum") String checksum, @JsonName(name = "size") Long size,
            @JsonName(name = "duration") Double duration, @JsonName(name = "order") Integer order) {
        this.id = id;
        this.url = url;
        this.checksum = checksum;
        this.size = size;
        this.duration = duration;
        this.order = order;
    }

    /**
     * These static no-op methods exist only to carry each property's JsonName annotation.
     */
    @JsonName(name = "checksum")
    public static void getChecksum$annotations() {}

    @JsonName(name = "duration")
    public static void getDuration$annotations() {}

    @JsonName(name = "id")
    public static void getId$annotations() {}

    @JsonName(name = "order")
    public static void getOrder$annotations() {}

    @JsonName(name = "size")
    public static void getSize$annotations() {}

    @JsonName(name = "url")
    public static void getUrl$annotations() {}

    /**
     * Every field comes from the arguments, so none is taken from this instance.
     */
    public final ManifestItemDto copy(@JsonName(name = "id") String id, @JsonName(name = "url") String url,
            @JsonName(name = "checksum") String checksum, @JsonName(name = "size") Long size,
            @JsonName(name = "duration") Double duration, @JsonName(name = "order") Integer order) {
        return new ManifestItemDto(id, url, checksum, size, duration, order);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference counts as equal. Otherwise the six fields are compared in declaration
        // order, stopping at the first one that differs.
        if (this != obj) {
            if (!(obj instanceof ManifestItemDto)) {
                return false;
            }
            ManifestItemDto manifestItemDto = (ManifestItemDto) obj;
            if (!ComparisonKt.areEqual(this.id, manifestItemDto.id)) {
                return false;
            }
            if (!ComparisonKt.areEqual(this.url, manifestItemDto.url)) {
                return false;
            }
            if (!ComparisonKt.areEqual(this.checksum, manifestItemDto.checksum)) {
                return false;
            }
            if (!ComparisonKt.areEqual(this.size, manifestItemDto.size)) {
                return false;
            }
            if (!ComparisonKt.areEqual(this.duration, manifestItemDto.duration)) {
                return false;
            }
            if (!ComparisonKt.areEqual(this.order, manifestItemDto.order)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null fields add 0, and int arithmetic wraps. With id "a" (hash 97) and the rest null,
        // 97·31^5 = 2777027647 overflows to -1517939649.
        return (((((((((((this.id == null ? 0 : this.id.hashCode()) * 31) + (this.url == null ? 0 : this.url.hashCode())) * 31) + (this.checksum == null ? 0 : this.checksum.hashCode())) * 31) + (this.size == null ? 0 : this.size.hashCode())) * 31) + (this.duration == null ? 0 : this.duration.hashCode())) * 31) + (this.order != null ? this.order.hashCode() : 0));
    }

    @Override
    public final String toString() {
        return "ManifestItemDto(id=" + this.id + ", url=" + this.url + ", checksum=" + this.checksum + ", size=" + this.size + ", duration=" + this.duration + ", order=" + this.order + ")";
    }
}
