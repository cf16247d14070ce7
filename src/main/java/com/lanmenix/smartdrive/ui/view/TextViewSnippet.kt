/*
 * A TextView that shows a window of text around the first case-insensitive match of a search
 * string, marks cut sides with an ellipsis character and colours every match in the window.
 * setText(fullText, searchText) widens the window one character per side on each pass until it
 * exceeds a fixed 2000-pixel budget or covers the whole text. It then applies spans and passes the
 * result to super.setText. mSearchString is set for the length of that call and reset to ""
 * afterwards, and the two-argument setText override reads it to pick middle ellipsizing only for
 * plain text. isNotNeededSnippetLanguage reports whether the app locale's language is "si".
 */
package com.lanmenix.smartdrive.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextUtils.TruncateAt
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView
import com.garberex.appcompat.contextutil.COUIContextUtil
import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.common.context
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class TextViewSnippet : TextView {

    companion object {
        private const val TAG = "TextViewSnippet"
        private const val ONE_FLOAT = 1f
        private const val ELLIPSIS = "\u2026"
        private const val SI = "si"

        fun isNotNeededSnippetLanguage(): Boolean {
            try {
                // Any exception while reading the locale is logged and turns into a false result.
                val locale = context().resources.configuration.locale
                val language = locale.language
                Log.d(TAG, "isNotNeededSnippetLanguage  = $language")
                return SI == language
            } catch (e: Exception) {
                Log.e(TAG, "get locale failed")
            }
            return false
        }
    }

    private var mSearchString: String? = null
    private var mHighlightColor: Int

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mHighlightColor = COUIContextUtil.getAttrColor(context, R.attr.couiColorPrimary)
    }

    constructor(context: Context) : super(context) {
        mHighlightColor = COUIContextUtil.getAttrColor(context, R.attr.couiColorPrimary)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        mHighlightColor = COUIContextUtil.getAttrColor(context, R.attr.couiColorPrimary)
    }

    fun setText(fullText: String?, searchText: String?) {
        // A null full or search text returns with the current text left unchanged.
        if (fullText == null || searchText == null) {
            return
        }
        if (TextUtils.isEmpty(searchText)) {
            // Routed through the override, which applies MIDDLE ellipsize while mSearchString is
            // null or "".
            setText(fullText)
            return
        }
        mSearchString = searchText
        Log.d(TAG, "fulltext: $fullText mSearchString: $mSearchString")
        // Matching ignores case on the original strings, so indices apply to the original text.
        val searchStringLower = mSearchString!!.lowercase(Locale.getDefault())
        val fullTextLower = fullText.lowercase(Locale.getDefault())
        val searchStringLength = mSearchString!!.length
        val fullTextLength = fullText.length
        Log.d(
            TAG, "searchStringLower:$searchStringLower, fullTextLower:$fullTextLower"
        )

        // Find first match by searchString
        val matchIndex = fullText.indexOf(mSearchString!!, ignoreCase = true)

        // Truncate full text as needed
        var snippetString: String? = null
        val paint = paint
        // A fixed width budget in paint pixels; the view's measured width is not used.
        val fullTextWidthLimit = 2000f
        val searchStringWidth = paint.measureText(mSearchString)

        // need to truncate text, ellipsis need to be measured
        if (searchStringWidth <= fullTextWidthLimit) {
            Log.d(TAG, "searchStringWidth <= textFieldWidth")
            // Space for one ellipsis is reserved from the budget.
            val availableTextWidth = (fullTextWidthLimit
                    - (ONE_FLOAT * paint.measureText(ELLIPSIS)))
            var substringStart = -1
            var substringEnd = -1
            var iterationCount = -1

            // Slowly expand string on each side until it will not fit
            // in text field.
            while (true) {
                iterationCount++
                val substringIteratorStart = max(0, matchIndex - iterationCount)
                val substringIteratorEnd = min(
                    fullTextLength, matchIndex + searchStringLength + iterationCount
                )
                // When both ends are clamped, the window cannot grow any further.
                if (substringIteratorStart == substringStart
                    && substringIteratorEnd == substringEnd
                ) {
                    break
                }
                substringStart = substringIteratorStart
                substringEnd = substringIteratorEnd
                val substring = fullText.substring(substringStart, substringEnd)

                // Add ellipsis on side of truncated text.
                snippetString = String.format(
                    Locale.getDefault(),
                    "%s%s%s",
                    if (substringStart == 0) "" else ELLIPSIS,
                    substring,
                    if (substringEnd == fullTextLength) "" else ELLIPSIS
                )

                // Set Android ellipsis to START when the text reaches the end,
                // otherwise to END.
                if (substringEnd == fullTextLength) {
                    setEllipsize(TruncateAt.START)
                } else {
                    setEllipsize(TruncateAt.END)
                }
                // Only the substring without the added ellipses is measured. The snippet built in
                // the pass that overflowed is the one kept.
                if (paint.measureText(substring) > availableTextWidth) {
                    break
                }
            }
        } else if (-1 == matchIndex) {
            // The search string is too wide and does not occur, so the text is left unchanged.
            return
        } else {
            // Search string is longer than text field can fit - no
            // room for truncation. Just show matching part of search
            // string.
            snippetString = fullText.substring(
                matchIndex, matchIndex + searchStringLength
            )
        }
        if (TextUtils.isEmpty(snippetString)) {
            Log.d(TAG, "setText snippetString is empty")
            return
        }

        // Add spannable
        val spannable = SpannableString(snippetString)
        var highlightStart = 0
        // The search text is non-empty here, so the loop ends only through the break. Matches are
        // found left to right without overlap; "aaaa" searched for "aa" is highlighted at 0 and 2.
        while (!TextUtils.isEmpty(searchStringLower)) {
            val foundIndex = snippetString!!.indexOf(
                mSearchString!!, highlightStart, ignoreCase = true
            )
            if (foundIndex == -1) {
                break
            }

            // Set highlight color on matching string.
            spannable.setSpan(
                ForegroundColorSpan(
                    mHighlightColor
                ), foundIndex, foundIndex + searchStringLength, 0
            )

            // Add searchStringLength to find next match - prevent
            // infinite loop.
            highlightStart = foundIndex + searchStringLength
        }
        // super.setText(CharSequence) still goes through the overridden two-argument setText.
        // Because mSearchString is non-empty at this point, the ellipsize chosen in the loop is
        // kept.
        super.setText(spannable)

        // reset this member variable.
        mSearchString = ""

        this.requestLayout()
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        if (TextUtils.isEmpty(mSearchString)) {
            setEllipsize(TruncateAt.MIDDLE)
        }
        super.setText(text, type)
    }
}
