package com.calreren.sdk.util

/**
 * An amount of money: a number and its currency. As text it reads "<amount> <code>", for
 * example "12.50 USD".
 */
class JGOTypedNumber(@JvmField val value: Number, @JvmField val currency: CurrencyCode) {
    override fun equals(other: Any?): Boolean =
        other is JGOTypedNumber && value == other.value && currency == other.currency

    override fun hashCode(): Int = value.hashCode() * 31 + currency.hashCode()

    override fun toString(): String = "$value $currency"

    companion object {
        /** Text of a typed number: group 1 the amount, group 2 the currency code. */
        @JvmField
        val PATTERN = Regex("""\s*(-?\d+(?:\.\d+)?)\s*([A-Za-z]{3})\s*""")
    }
}
