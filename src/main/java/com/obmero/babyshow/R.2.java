package com.obmero.babyshow;

public final class R {
}
