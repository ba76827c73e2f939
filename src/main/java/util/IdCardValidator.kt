/*
 * Accepts an ID, after trimming and uppercasing, only when it is 17 ASCII digits plus a digit or X
 * and passes the date and check-digit tests below.
 */
package util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Mainland resident ID numbers: 18 characters, a real birth date, and the ISO 7064 check digit.
 */
object IdCardValidator {
    private val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"

    @JvmStatic
    fun isValid(id: String): Boolean {
        val number = id.trim().uppercase(Locale.ROOT)
        if (!Regex("\\d{17}[\\dX]").matches(number)) return false
        // Non-lenient parsing rejects impossible dates such as 19490230 instead of rolling them
        // into March.
        val birth = SimpleDateFormat("yyyyMMdd", Locale.ROOT).apply { isLenient = false }
        if (runCatching { birth.parse(number.substring(6, 14)) }.isFailure) return false
        val sum = (0 until 17).sumOf { (number[it] - '0') * weights[it] }
        return CHECK_CODES[sum % 11] == number[17]
    }
}
