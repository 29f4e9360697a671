package com.zerog.ia.installer.iseries;

/** A sub-installer process run on System i; its progress dialog is handed this action. */
public class SystemiProcessSubinstaller {
}
