package com.dalsadex.mlkit;

public final class R {
   private R() { }
}
