package com.altetec.polagram.domain;

/**
 * Has no fields or methods; it only names a type.
 */
public class ProductEditItem {
}
