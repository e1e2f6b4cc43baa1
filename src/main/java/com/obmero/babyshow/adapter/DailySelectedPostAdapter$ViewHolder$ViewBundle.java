package com.obmero.babyshow.adapter;

// ViewBundle is declared as a nested class of DailySelectedPostAdapter.ViewHolder.
