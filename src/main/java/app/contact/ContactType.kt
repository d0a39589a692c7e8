/*
 * A closed set of two contact kinds, each a singleton object.
 */
package app.contact

sealed class ContactType {

    object FirstContactType : ContactType()
    object SecondContactType : ContactType()
}
