/*
 * Provides String helpers for display formatting (card numbers, money amounts with a smaller
 * prefix, phone numbers, expiry dates, masked digits), lenient number parsing and AES-CBC
 * encryption of strings. The parsing helpers catch failures and return 0, 0.0 or -1 instead of
 * throwing, while the fixed-length formatters throw on input of the wrong length. formatAsTotal
 * builds on separateMoneyPrefix, and obscureDigits falls back to formatPhone. encryptAES and
 * decryptAES form a pair: the first emits Base64 of the IV followed by the ciphertext, and the
 * second expects that layout and the same token.
 */
package com.bravilia.core.utils

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A 16-byte IV matches the AES block size that CBC requires, and decryptAES uses this size to
 * split the decoded bytes.
 */
private const val ivSize = 16
private const val algorithm = "AES"
private const val transformation = "AES/CBC/PKCS7Padding"

/**
 * Splits into groups of four, so "1234567812345678" becomes "1234 5678 1234 5678"; a string that
 * already contains spaces fails the length check.
 */
fun String.formatAsCreditCardNumber(): String {
    if (this.length != 16) {
        throw  Exception("The string must have 16 characters exactly")
    }
    val part1 = this.subSequence(0..3).toString()
    val part2 = this.subSequence(4..7).toString()
    val part3 = this.subSequence(8..11).toString()
    val part4 = this.subSequence(12..15).toString()

    return "$part1 $part2 $part3 $part4"
}

/**
 * Treats the first character as the prefix, so "$100" becomes "$ 100"; strings of length 0 or 1
 * come back unchanged.
 */
fun String.separateMoneyPrefix(): String {
    return if (this.length > 1) {
        val prefix = this.substring(0, 1)
        val amount = this.substring(1, this.length)
        "$prefix $amount"
    } else {
        this
    }
}

fun String.formatAsTotal(): SpannableString {
    val fixed = this.separateMoneyPrefix()
    val pref: SpannableString = SpannableString(fixed)
    // Only the first character, the prefix split off above, is drawn at half size; an empty
    // string gets an empty span.
    pref.setSpan(RelativeSizeSpan(0.5f), 0, minOf(1, fixed.length), 0) // set size
    return pref
}

/**
 * On API 24 and above this uses FROM_HTML_MODE_LEGACY; older versions use the single-argument
 * form.
 */
fun String.toSpannedText(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
        this, Html.FROM_HTML_MODE_LEGACY
    ) else Html.fromHtml(this)
}

fun String.removeInnerSpaces(): String {
    val regex = "\\s+".toRegex()
    return regex.replace(this, replacement = "")
}

/**
 * Nine characters fit a two-digit month, " / " and a four-digit year, giving month followed by two
 * year digits; removePrefix strips only a leading "20", so any other year keeps all four digits.
 */
fun String.toFourDigitDate(): String {
    if (this.length != 9) {
        throw Exception("The string must have 9 characters exactly")
    }
    val monthAndYear = this.split(" / ")
    val month = monthAndYear[0]
    val year = monthAndYear[1].removePrefix("20")
    return "$month$year"
}

fun String.isPhoneNumber(): Boolean {
    // Requires exactly ten characters, all ASCII digits.
    return if (this.length == 10) this.matches("[0-9]+".toRegex()) else false
}

fun String.obfuscatePhoneNumber(): String {
    // Each word character with at least four word characters right after it becomes "*", so
    // "5512345678" gives "******5678"; spaces break a run, and each run keeps its own last four.
    return "\\w(?=\\w{4})".toRegex().replace(this, "*")
}

fun String.tryParseInt() = try {
    this.toInt()
} catch (e: NumberFormatException) {
    0
}

fun String.tryParseDouble() = try {
    this.toDouble()
} catch (e: NumberFormatException) {
    0.0
}

/**
 * Keeps only digits and dots, so "$1,234.50" becomes "1234.50".
 */
fun String.cleanStringAmount() = try {
    this.replace("[^0-9.]".toRegex(), "")
} catch (e: Exception) {
    this
}

fun String.tryParseAmountDouble() = try {
    this.replace("[^0-9.]".toRegex(), "").toDouble()
} catch (e: Exception) {
    0.0
}

/**
 * Minus signs survive, so "-$5.00" gives -5.0; a minus anywhere but the front makes parsing fail
 * and gives 0.0.
 */
fun String.tryParseAmountDoubleWithNegatives() = try {
    this.replace("[^0-9.-]".toRegex(), "").toDouble()
} catch (e: Exception) {
    0.0

}

/**
 * Failure gives -1 rather than 0, so a real 0 stays distinguishable.
 */
fun String.tryParseResponseInt() = try {
    this.toInt()
} catch (e: NumberFormatException) {
    -1
}

/**
 * The key is the UTF-8 bytes of tokenCode, and AES accepts only 16, 24 or 32 bytes, otherwise init
 * throws. A fresh random IV per call makes equal plaintexts encrypt differently.
 */
fun String.encryptAES(tokenCode: String): String {
    val keyBytes = tokenCode.toByteArray()
    val secretKeySpec = SecretKeySpec(keyBytes, algorithm)
    val iv = ByteArray(ivSize)
    SecureRandom().nextBytes(iv)
    val ivParameterSpec = IvParameterSpec(iv)

    val cipher = Cipher.getInstance(transformation)
    cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
    val cipherText = cipher.doFinal(this.toByteArray())

    // The IV is prepended to the ciphertext
    val combinedArray = getCombinedArray(iv, cipherText)
    return Base64.encodeToString(combinedArray, Base64.NO_WRAP)
}

/**
 * Input shorter than 16 decoded bytes makes copyOfRange throw, and a different token or altered
 * data usually makes doFinal throw; the plaintext is decoded as UTF-8.
 */
fun String.decryptAES(tokenCode: String): String {
    val keyBytes = tokenCode.toByteArray()
    val secretKeySpec = SecretKeySpec(keyBytes, algorithm)
    val decoded = Base64.decode(this, Base64.NO_WRAP)
    // The first ivSize bytes hold the IV, the rest is the ciphertext
    val cipherText = decoded.copyOfRange(ivSize, decoded.size)
    val iv = decoded.copyOfRange(0, ivSize)
    val ivParameterSpec = IvParameterSpec(iv)

    val cipher = Cipher.getInstance(transformation)
    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
    return String(cipher.doFinal(cipherText))
}

/**
 * Copies one and then two into a new array, so a 16-byte IV and 32 bytes of ciphertext give 48
 * bytes with the IV first.
 */
private fun getCombinedArray(one: ByteArray, two: ByteArray): ByteArray {
    val combined = ByteArray(one.size + two.size)
    var i = 0
    while (i < combined.size) {
        combined[i] = if (i < one.size) one[i] else two[i - one.size]
        i++
    }
    return combined
}

fun String.parseToString(): String {
    return try {
        this.toString()
    } catch (ex: Exception) {
        ""
    }

}

fun String.filtering(): String {
    return try {
        this.trim().toString().toLowerCase()
    } catch (ex: Exception) {
        this.toString()
    }

}

/**
 * "hELLO" becomes "Hello"; an empty string throws at substring(0, 1).
 */
fun String.toCapitalize(): String {
    return this.substring(0, 1).toUpperCase() + this.substring(1).toLowerCase()
}

/**
 * "5512345678" becomes "55\t1234\t5678"; fewer than ten characters throw, and anything past the
 * tenth is dropped.
 */
fun formatPhone(phone: String): String {
    val firstGroup = phone.substring(0, 2)
    val secondGroup = phone.substring(2, 6)
    val thirdGroup = phone.substring(6, 10)

    return "$firstGroup\t$secondGroup\t$thirdGroup"
}

/**
 * The length is checked after trimming, but the last four characters come from the untrimmed
 * string; a 16-digit card with "****" gives "****\t5678", and any other length is formatted as a
 * phone number.
 */
fun obscureDigits(data: String, hiddenCharacters: String): String {
    val result = StringBuilder()

    when (data.trim().length) {
        12, 16, 18 -> {
            result.append(hiddenCharacters).append("\t").append(data.substring(data.length - 4))
        }
        else -> {
            result.append(formatPhone(data))
        }
    }

    return result.toString()
}

/**
 * The lesson at list position 0 is lesson "1", as the home list labels it.
 */
fun indexToLessonNumber(index: Int): String = (index + 1).toString()

/**
 * Lets callers reach the extension as StringUtils.toSpannedText(text).
 */
object StringUtils {
    fun toSpannedText(text: String): Spanned = text.toSpannedText()
}
