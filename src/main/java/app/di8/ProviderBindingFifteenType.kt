package app.di8

import app.mobility.BookingDates

/** Type token capturing [BookingDates] for binding lookups. */
public class ProviderBindingFifteenType : org.kodein.type.TypeReference<BookingDates>()
