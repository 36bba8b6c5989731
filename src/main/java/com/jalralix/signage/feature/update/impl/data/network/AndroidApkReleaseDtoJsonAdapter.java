/*
 * Converts AndroidApkReleaseDto to and from JSON, using one Long adapter and one String adapter
 * obtained from the builder for all fields of each type. Reading walks the object's keys and
 * matches each against a fixed option list; the matched index chooses the target field. Unknown
 * keys are skipped, and missing keys leave their field null. Writing emits all nine keys in a
 * fixed order and hands every value, null or not, to the delegate adapters.
 */
package com.jalralix.signage.feature.update.impl.data.network;

import unnamed.DataStoreOwner;
import unnamed.FailureMarker;
import unnamed.FieldAdapter;
import unnamed.JsonReaderAdapter;
import unnamed.JsonWriterAdapter;
import unnamed.MoshiBuilder;

public final class AndroidApkReleaseDtoJsonAdapter extends FieldAdapter {
    public final FieldAdapter longAdapter;
    public final FieldAdapter stringAdapter;
    public final DataStoreOwner options;

    public AndroidApkReleaseDtoJsonAdapter(MoshiBuilder moshi) {
        // The index of each name here must match its case number in fromJson. Example: "apk_url"
        // is index 4, and case 4 fills apkUrl; reordering this list would route values into the
        // wrong fields.
        this.options = DataStoreOwner.of("id", "version_code", "version_name", "update_type", "apk_url", "apk_size_bytes", "apk_sha256", "changelog", "created_at");
        // One instance serves id, versionCode and apkSizeBytes; stringAdapter below serves the six
        // String fields.
        this.longAdapter = moshi.adapter(Long.class, FailureMarker.empty, "id");
        this.stringAdapter = moshi.adapter(String.class, FailureMarker.empty, "versionName");
    }

    @Override
    public final Object fromJson(JsonReaderAdapter reader) {
        reader.beginObject();
        Long id = null;
        Long versionCode = null;
        String versionName = null;
        String updateType = null;
        String apkUrl = null;
        Long apkSizeBytes = null;
        String apkSha256 = null;
        String changelog = null;
        String createdAt = null;
        // A key that appears twice overwrites its earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0:
                    id = (Long) longAdapter.fromJson(reader);
                    break;
                case 1:
                    versionCode = (Long) longAdapter.fromJson(reader);
                    break;
                case 2:
                    versionName = (String) stringAdapter.fromJson(reader);
                    break;
                case 3:
                    updateType = (String) stringAdapter.fromJson(reader);
                    break;
                case 4:
                    apkUrl = (String) stringAdapter.fromJson(reader);
                    break;
                case 5:
                    apkSizeBytes = (Long) longAdapter.fromJson(reader);
                    break;
                case 6:
                    apkSha256 = (String) stringAdapter.fromJson(reader);
                    break;
                case 7:
                    changelog = (String) stringAdapter.fromJson(reader);
                    break;
                case 8:
                    createdAt = (String) stringAdapter.fromJson(reader);
                    break;
                // selectName returns -1 for a name not in options; both the name and its value
                // must be consumed, or the reader would be out of step with the next key.
                case -1:
                    // Unknown key: drop both the name and its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
                    break;
            }
        }
        // No field is required: an empty object {} yields a DTO whose fields are all null.
        reader.endObject();
        return new AndroidApkReleaseDto(id, versionCode, versionName, updateType, apkUrl, apkSizeBytes, apkSha256, changelog, createdAt);
    }

    @Override
    public final void toJson(JsonWriterAdapter writer, Object value) {
        // A null top-level value is rejected; only the individual fields may be null.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        AndroidApkReleaseDto androidApkReleaseDto = (AndroidApkReleaseDto) value;
        writer.beginObject();
        // Every key is written even when its field is null, so how nulls appear in the output
        // depends on the delegate adapters and the writer.
        writer.name("id");
        longAdapter.toJson(writer, androidApkReleaseDto.id);
        writer.name("version_code");
        longAdapter.toJson(writer, androidApkReleaseDto.versionCode);
        writer.name("version_name");
        stringAdapter.toJson(writer, androidApkReleaseDto.versionName);
        writer.name("update_type");
        stringAdapter.toJson(writer, androidApkReleaseDto.updateType);
        writer.name("apk_url");
        stringAdapter.toJson(writer, androidApkReleaseDto.apkUrl);
        writer.name("apk_size_bytes");
        longAdapter.toJson(writer, androidApkReleaseDto.apkSizeBytes);
        writer.name("apk_sha256");
        stringAdapter.toJson(writer, androidApkReleaseDto.apkSha256);
        writer.name("changelog");
        stringAdapter.toJson(writer, androidApkReleaseDto.changelog);
        writer.name("created_at");
        stringAdapter.toJson(writer, androidApkReleaseDto.createdAt);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(AndroidApkReleaseDto)";
    }
}
