/*
 * An immutable value object for one APK release record read from the network: identifiers,
 * version, update type, download URL, size, SHA-256 digest, changelog and creation time. All nine
 * fields are nullable and are stored exactly as given, with no validation or parsing. FieldName
 * annotations map each property to its snake_case JSON key, and AndroidApkReleaseDtoJsonAdapter in
 * this package uses the same keys. equals, hashCode and toString all cover the full set of fields.
 */
package com.jalralix.signage.feature.update.impl.data.network;

import unnamed.ComparisonKt;
import unnamed.FieldName;
import unnamed.GenerateAdapter;

/**
 * Marks the class for a generated JSON adapter; AndroidApkReleaseDtoJsonAdapter is the matching
 * reader and writer.
 */
@GenerateAdapter(generateAdapter = true)
public final class AndroidApkReleaseDto {
    /**
     * The digest is kept as the raw string received; nothing here checks its length or format.
     */
    public final String apkSha256;
    /**
     * Boxed Long, so an absent key stays null instead of becoming 0; the same holds for id and
     * versionCode.
     */
    public final Long apkSizeBytes;
    public final String apkUrl;
    public final String changelog;
    /**
     * Kept as an unparsed string, so any date format passes through unchanged.
     */
    public final String createdAt;
    public final Long id;
    public final String updateType;
    public final Long versionCode;
    public final String versionName;

    /**
     * The parameter order (id, versionCode, versionName, updateType, apkUrl, apkSizeBytes,
     * apkSha256, changelog, createdAt) differs from the field declaration order; both copy and the
     * adapter call the constructor in this order.
     */
    public AndroidApkReleaseDto(@FieldName(name = "id") Long id,
                                @FieldName(name = "version_code") Long versionCode,
                                @FieldName(name = "version_name") String versionName,
                                @FieldName(name = "update_type") String updateType,
                                @FieldName(name = "apk_url") String apkUrl,
                                @FieldName(name = "apk_size_bytes") Long apkSizeBytes,
                                @FieldName(name = "apk_sha256") String apkSha256,
                                @FieldName(name = "changelog") String changelog,
                                @FieldName(name = "created_at") String createdAt) {
        this.id = id;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.updateType = updateType;
        this.apkUrl = apkUrl;
        this.apkSizeBytes = apkSizeBytes;
        this.apkSha256 = apkSha256;
        this.changelog = changelog;
        this.createdAt = createdAt;
    }

    /**
     * These empty static methods exist only to carry each property's FieldName annotation and do
     * nothing when called.
     */
    @FieldName(name = "apk_sha256")
    public static void getApkSha256$annotations() {
    }

    @FieldName(name = "apk_size_bytes")
    public static void getApkSizeBytes$annotations() {
    }

    @FieldName(name = "apk_url")
    public static void getApkUrl$annotations() {
    }

    @FieldName(name = "changelog")
    public static void getChangelog$annotations() {
    }

    @FieldName(name = "created_at")
    public static void getCreatedAt$annotations() {
    }

    @FieldName(name = "id")
    public static void getId$annotations() {
    }

    @FieldName(name = "update_type")
    public static void getUpdateType$annotations() {
    }

    @FieldName(name = "version_code")
    public static void getVersionCode$annotations() {
    }

    @FieldName(name = "version_name")
    public static void getVersionName$annotations() {
    }

    /**
     * There are no defaults, so every value must be passed; to change one field, pass the other
     * eight from the current instance.
     */
    public final AndroidApkReleaseDto copy(@FieldName(name = "id") Long id, @FieldName(name = "version_code") Long versionCode, @FieldName(name = "version_name") String versionName, @FieldName(name = "update_type") String updateType, @FieldName(name = "apk_url") String apkUrl, @FieldName(name = "apk_size_bytes") Long apkSizeBytes, @FieldName(name = "apk_sha256") String apkSha256, @FieldName(name = "changelog") String changelog, @FieldName(name = "created_at") String createdAt) {
        return new AndroidApkReleaseDto(id, versionCode, versionName, updateType, apkUrl, apkSizeBytes, apkSha256, changelog, createdAt);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AndroidApkReleaseDto)) {
            return false;
        }
        AndroidApkReleaseDto androidApkReleaseDto = (AndroidApkReleaseDto) other;
        // Compares fields in constructor order and stops at the first pair that differs.
        return ComparisonKt.areEqual(this.id, androidApkReleaseDto.id)
                && ComparisonKt.areEqual(this.versionCode, androidApkReleaseDto.versionCode)
                && ComparisonKt.areEqual(this.versionName, androidApkReleaseDto.versionName)
                && ComparisonKt.areEqual(this.updateType, androidApkReleaseDto.updateType)
                && ComparisonKt.areEqual(this.apkUrl, androidApkReleaseDto.apkUrl)
                && ComparisonKt.areEqual(this.apkSizeBytes, androidApkReleaseDto.apkSizeBytes)
                && ComparisonKt.areEqual(this.apkSha256, androidApkReleaseDto.apkSha256)
                && ComparisonKt.areEqual(this.changelog, androidApkReleaseDto.changelog)
                && ComparisonKt.areEqual(this.createdAt, androidApkReleaseDto.createdAt);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash over the fields in constructor order, with a null field
        // counting as 0. Int overflow wraps silently. Example: if every field is null the result
        // is 0; if only createdAt is set, the result is createdAt.hashCode().
        Long l = this.id;
        int i = 0;
        int iHashCode = (l == null ? 0 : l.hashCode()) * 31;
        Long l2 = this.versionCode;
        int iHashCode2 = (iHashCode + (l2 == null ? 0 : l2.hashCode())) * 31;
        String str = this.versionName;
        int iHashCode3 = (iHashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.updateType;
        int iHashCode4 = (iHashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.apkUrl;
        int iHashCode5 = (iHashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Long l3 = this.apkSizeBytes;
        int iHashCode6 = (iHashCode5 + (l3 == null ? 0 : l3.hashCode())) * 31;
        String str4 = this.apkSha256;
        int iHashCode7 = (iHashCode6 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.changelog;
        int iHashCode8 = (iHashCode7 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.createdAt;
        // The last field is added without a further multiply by 31.
        if (str6 != null) {
            i = str6.hashCode();
        }
        return iHashCode8 + i;
    }

    @Override
    public final String toString() {
        // Prints every field in full, including the whole changelog and the URL.
        return "AndroidApkReleaseDto(id=" + this.id + ", versionCode=" + this.versionCode + ", versionName=" + this.versionName + ", updateType=" + this.updateType + ", apkUrl=" + this.apkUrl + ", apkSizeBytes=" + this.apkSizeBytes + ", apkSha256=" + this.apkSha256 + ", changelog=" + this.changelog + ", createdAt=" + this.createdAt + ")";
    }
}
