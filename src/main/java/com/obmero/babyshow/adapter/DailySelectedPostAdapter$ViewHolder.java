package com.obmero.babyshow.adapter;

// ViewHolder is declared as a nested class of DailySelectedPostAdapter.
