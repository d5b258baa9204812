package com.cyvolio.downloadprovider.member.payment;

/**
 * The kind of auto-renew contract signed with an order: plain renewal, renewal the user cannot
 * untick (strong), or the super-VIP contract.
 */
public enum ContractorType {
    NORMAL,
    NORMAL_STRONG,
    SUPER
}
