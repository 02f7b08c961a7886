// Stand-in for Minecraft's render command queue: item renders go to the client's list of draws.
package net.minecraft;

public class class_11659 {
}
