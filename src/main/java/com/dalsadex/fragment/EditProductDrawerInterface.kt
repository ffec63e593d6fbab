package com.dalsadex.fragment

/**
 * Marks a drawer fragment opened over a product editor; editors find the open drawer by this type.
 */
interface EditProductDrawerInterface
