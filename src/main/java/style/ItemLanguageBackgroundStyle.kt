package style

/** The look of the language rows: filled background, or outlined. */
enum class ItemLanguageBackgroundStyle { Default, Stroke }
