/*
 * Kinds of sync notification for baby, record, state, user and family changes.
 */
package com.obmero.babyshow.constants;

public enum SyncMessageType {
    BabyRecordUpdate,
    BabyStateNew,
    BabyStateRemove,
    BabyStateUpdate,
    UserInfoUpdate,
    BabyUpdate,
    FamilyUpdate;
}
