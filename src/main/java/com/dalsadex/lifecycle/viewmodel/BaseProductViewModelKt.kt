package com.dalsadex.lifecycle.viewmodel
