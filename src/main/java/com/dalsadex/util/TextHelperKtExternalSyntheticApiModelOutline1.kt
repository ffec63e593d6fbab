package com.dalsadex.util
