package app.cloud.ui

/** [key] as a file name: each character other than a letter, digit, '.', '_' or '-' becomes '_'. */
internal fun sanitizeName(key: String): String = key.replace(Regex("[^A-Za-z0-9._-]"), "_")

/** An audio source as it is matched and played: without surrounding blanks. */
internal fun String.normalizeSanitizedName(): String = trim()
