/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.fendalix.mobile.searchlicence.Modal;

public class ModalView {
}
