/*
 * Builds two fixed colour tables, with each colour stored as a three-element int array of red,
 * green and blue values between 0 and 255. Two static factory methods fill the tables row by row,
 * and two interface fields each call one method once, so the tables become shared constants for
 * any class that reads or implements the interface. The first table is a regular grid with six
 * levels per channel. The second lists 145 irregular colours sorted by their channel values.
 * Nothing here reads the tables back; the code only builds them and exposes them.
 */
package com.brivofen.helper;

/**
 * Every field in an interface is implicitly public, static and final, and every static method is
 * implicitly public. A class that implements this interface can use the two table names without
 * qualification, while other code reaches them as RGBColorsConst.RGB_255_COLORS and
 * RGBColorsConst.RGB_ARR.
 */
public interface RGBColorsConst {
    /**
     * Builds a new 216-row grid on each call, using the six channel levels 255, 204, 153, 102, 51
     * and 0, which are 51 apart, in every red, green and blue combination. Each row index encodes
     * its levels: red is index / 36, green is (index / 6) % 6 and blue is index % 6, and each
     * channel value is 255 minus 51 times its level. For index 94, 94 / 36 = 2, 94 / 6 = 15 and 15
     * % 6 = 3, and 94 % 6 = 4, which gives {255 - 102, 255 - 153, 255 - 204} = {153, 102, 51}.
     */
    static int[][] createRgb255Colors() {
        // The size 216 is 6 * 6 * 6, and every slot from 0 to 215 is assigned below, so no row is
        // left null. Changing the grid means changing this size and every index together.
        int[][] arr = new int[216][];
        // Blue varies fastest, then green, then red, and each channel runs from high to low, so
        // each block of six rows keeps red and green fixed. To go from a colour whose channels are
        // all multiples of 51 back to its row, use 36 * (5 - r / 51) + 6 * (5 - g / 51) + (5 - b /
        // 51); for {204, 204, 204} that is 36 + 6 + 1 = 43.
        arr[0] = new int[]{255, 255, 255};
        arr[1] = new int[]{255, 255, 204};
        arr[2] = new int[]{255, 255, 153};
        arr[3] = new int[]{255, 255, 102};
        arr[4] = new int[]{255, 255, 51};
        arr[5] = new int[]{255, 255, 0};
        arr[6] = new int[]{255, 204, 255};
        arr[7] = new int[]{255, 204, 204};
        arr[8] = new int[]{255, 204, 153};
        arr[9] = new int[]{255, 204, 102};
        arr[10] = new int[]{255, 204, 51};
        arr[11] = new int[]{255, 204, 0};
        arr[12] = new int[]{255, 153, 255};
        arr[13] = new int[]{255, 153, 204};
        arr[14] = new int[]{255, 153, 153};
        arr[15] = new int[]{255, 153, 102};
        arr[16] = new int[]{255, 153, 51};
        arr[17] = new int[]{255, 153, 0};
        arr[18] = new int[]{255, 102, 255};
        arr[19] = new int[]{255, 102, 204};
        arr[20] = new int[]{255, 102, 153};
        arr[21] = new int[]{255, 102, 102};
        arr[22] = new int[]{255, 102, 51};
        arr[23] = new int[]{255, 102, 0};
        arr[24] = new int[]{255, 51, 255};
        arr[25] = new int[]{255, 51, 204};
        arr[26] = new int[]{255, 51, 153};
        arr[27] = new int[]{255, 51, 102};
        arr[28] = new int[]{255, 51, 51};
        arr[29] = new int[]{255, 51, 0};
        arr[30] = new int[]{255, 0, 255};
        arr[31] = new int[]{255, 0, 204};
        arr[32] = new int[]{255, 0, 153};
        arr[33] = new int[]{255, 0, 102};
        arr[34] = new int[]{255, 0, 51};
        arr[35] = new int[]{255, 0, 0};
        // Red drops to 204 here and stays there for 36 rows, which is where index / 36 first
        // becomes 1. Rows where all three channels share one level come every 43 indices: 0, 43,
        // 86, 129, 172 and 215.
        arr[36] = new int[]{204, 255, 255};
        arr[37] = new int[]{204, 255, 204};
        arr[38] = new int[]{204, 255, 153};
        arr[39] = new int[]{204, 255, 102};
        arr[40] = new int[]{204, 255, 51};
        arr[41] = new int[]{204, 255, 0};
        arr[42] = new int[]{204, 204, 255};
        arr[43] = new int[]{204, 204, 204};
        arr[44] = new int[]{204, 204, 153};
        arr[45] = new int[]{204, 204, 102};
        arr[46] = new int[]{204, 204, 51};
        arr[47] = new int[]{204, 204, 0};
        arr[48] = new int[]{204, 153, 255};
        arr[49] = new int[]{204, 153, 204};
        arr[50] = new int[]{204, 153, 153};
        arr[51] = new int[]{204, 153, 102};
        arr[52] = new int[]{204, 153, 51};
        arr[53] = new int[]{204, 153, 0};
        arr[54] = new int[]{204, 102, 255};
        arr[55] = new int[]{204, 102, 204};
        arr[56] = new int[]{204, 102, 153};
        arr[57] = new int[]{204, 102, 102};
        arr[58] = new int[]{204, 102, 51};
        arr[59] = new int[]{204, 102, 0};
        arr[60] = new int[]{204, 51, 255};
        arr[61] = new int[]{204, 51, 204};
        arr[62] = new int[]{204, 51, 153};
        arr[63] = new int[]{204, 51, 102};
        arr[64] = new int[]{204, 51, 51};
        arr[65] = new int[]{204, 51, 0};
        arr[66] = new int[]{204, 0, 255};
        arr[67] = new int[]{204, 0, 204};
        arr[68] = new int[]{204, 0, 153};
        arr[69] = new int[]{204, 0, 102};
        arr[70] = new int[]{204, 0, 51};
        arr[71] = new int[]{204, 0, 0};
        arr[72] = new int[]{153, 255, 255};
        arr[73] = new int[]{153, 255, 204};
        arr[74] = new int[]{153, 255, 153};
        arr[75] = new int[]{153, 255, 102};
        arr[76] = new int[]{153, 255, 51};
        arr[77] = new int[]{153, 255, 0};
        arr[78] = new int[]{153, 204, 255};
        arr[79] = new int[]{153, 204, 204};
        arr[80] = new int[]{153, 204, 153};
        arr[81] = new int[]{153, 204, 102};
        arr[82] = new int[]{153, 204, 51};
        arr[83] = new int[]{153, 204, 0};
        arr[84] = new int[]{153, 153, 255};
        arr[85] = new int[]{153, 153, 204};
        arr[86] = new int[]{153, 153, 153};
        arr[87] = new int[]{153, 153, 102};
        arr[88] = new int[]{153, 153, 51};
        arr[89] = new int[]{153, 153, 0};
        arr[90] = new int[]{153, 102, 255};
        arr[91] = new int[]{153, 102, 204};
        arr[92] = new int[]{153, 102, 153};
        arr[93] = new int[]{153, 102, 102};
        arr[94] = new int[]{153, 102, 51};
        arr[95] = new int[]{153, 102, 0};
        arr[96] = new int[]{153, 51, 255};
        arr[97] = new int[]{153, 51, 204};
        arr[98] = new int[]{153, 51, 153};
        arr[99] = new int[]{153, 51, 102};
        arr[100] = new int[]{153, 51, 51};
        arr[101] = new int[]{153, 51, 0};
        arr[102] = new int[]{153, 0, 255};
        arr[103] = new int[]{153, 0, 204};
        arr[104] = new int[]{153, 0, 153};
        arr[105] = new int[]{153, 0, 102};
        arr[106] = new int[]{153, 0, 51};
        arr[107] = new int[]{153, 0, 0};
        arr[108] = new int[]{102, 255, 255};
        arr[109] = new int[]{102, 255, 204};
        arr[110] = new int[]{102, 255, 153};
        arr[111] = new int[]{102, 255, 102};
        arr[112] = new int[]{102, 255, 51};
        arr[113] = new int[]{102, 255, 0};
        arr[114] = new int[]{102, 204, 255};
        arr[115] = new int[]{102, 204, 204};
        arr[116] = new int[]{102, 204, 153};
        arr[117] = new int[]{102, 204, 102};
        arr[118] = new int[]{102, 204, 51};
        arr[119] = new int[]{102, 204, 0};
        arr[120] = new int[]{102, 153, 255};
        arr[121] = new int[]{102, 153, 204};
        arr[122] = new int[]{102, 153, 153};
        arr[123] = new int[]{102, 153, 102};
        arr[124] = new int[]{102, 153, 51};
        arr[125] = new int[]{102, 153, 0};
        arr[126] = new int[]{102, 102, 255};
        arr[127] = new int[]{102, 102, 204};
        arr[128] = new int[]{102, 102, 153};
        arr[129] = new int[]{102, 102, 102};
        arr[130] = new int[]{102, 102, 51};
        arr[131] = new int[]{102, 102, 0};
        arr[132] = new int[]{102, 51, 255};
        arr[133] = new int[]{102, 51, 204};
        arr[134] = new int[]{102, 51, 153};
        arr[135] = new int[]{102, 51, 102};
        arr[136] = new int[]{102, 51, 51};
        arr[137] = new int[]{102, 51, 0};
        arr[138] = new int[]{102, 0, 255};
        arr[139] = new int[]{102, 0, 204};
        arr[140] = new int[]{102, 0, 153};
        arr[141] = new int[]{102, 0, 102};
        arr[142] = new int[]{102, 0, 51};
        arr[143] = new int[]{102, 0, 0};
        arr[144] = new int[]{51, 255, 255};
        arr[145] = new int[]{51, 255, 204};
        arr[146] = new int[]{51, 255, 153};
        arr[147] = new int[]{51, 255, 102};
        arr[148] = new int[]{51, 255, 51};
        arr[149] = new int[]{51, 255, 0};
        arr[150] = new int[]{51, 204, 255};
        arr[151] = new int[]{51, 204, 204};
        arr[152] = new int[]{51, 204, 153};
        arr[153] = new int[]{51, 204, 102};
        arr[154] = new int[]{51, 204, 51};
        arr[155] = new int[]{51, 204, 0};
        arr[156] = new int[]{51, 153, 255};
        arr[157] = new int[]{51, 153, 204};
        arr[158] = new int[]{51, 153, 153};
        arr[159] = new int[]{51, 153, 102};
        arr[160] = new int[]{51, 153, 51};
        arr[161] = new int[]{51, 153, 0};
        arr[162] = new int[]{51, 102, 255};
        arr[163] = new int[]{51, 102, 204};
        arr[164] = new int[]{51, 102, 153};
        arr[165] = new int[]{51, 102, 102};
        arr[166] = new int[]{51, 102, 51};
        arr[167] = new int[]{51, 102, 0};
        arr[168] = new int[]{51, 51, 255};
        arr[169] = new int[]{51, 51, 204};
        arr[170] = new int[]{51, 51, 153};
        arr[171] = new int[]{51, 51, 102};
        arr[172] = new int[]{51, 51, 51};
        arr[173] = new int[]{51, 51, 0};
        arr[174] = new int[]{51, 0, 255};
        arr[175] = new int[]{51, 0, 204};
        arr[176] = new int[]{51, 0, 153};
        arr[177] = new int[]{51, 0, 102};
        arr[178] = new int[]{51, 0, 51};
        arr[179] = new int[]{51, 0, 0};
        // The last block of 36 rows, starting at index 180, has red 0. Its final row, 215, is
        // black {0, 0, 0}, so the first and last rows are the two extremes of the grid.
        arr[180] = new int[]{0, 255, 255};
        arr[181] = new int[]{0, 255, 204};
        arr[182] = new int[]{0, 255, 153};
        arr[183] = new int[]{0, 255, 102};
        arr[184] = new int[]{0, 255, 51};
        arr[185] = new int[]{0, 255, 0};
        arr[186] = new int[]{0, 204, 255};
        arr[187] = new int[]{0, 204, 204};
        arr[188] = new int[]{0, 204, 153};
        arr[189] = new int[]{0, 204, 102};
        arr[190] = new int[]{0, 204, 51};
        arr[191] = new int[]{0, 204, 0};
        arr[192] = new int[]{0, 153, 255};
        arr[193] = new int[]{0, 153, 204};
        arr[194] = new int[]{0, 153, 153};
        arr[195] = new int[]{0, 153, 102};
        arr[196] = new int[]{0, 153, 51};
        arr[197] = new int[]{0, 153, 0};
        arr[198] = new int[]{0, 102, 255};
        arr[199] = new int[]{0, 102, 204};
        arr[200] = new int[]{0, 102, 153};
        arr[201] = new int[]{0, 102, 102};
        arr[202] = new int[]{0, 102, 51};
        arr[203] = new int[]{0, 102, 0};
        arr[204] = new int[]{0, 51, 255};
        arr[205] = new int[]{0, 51, 204};
        arr[206] = new int[]{0, 51, 153};
        arr[207] = new int[]{0, 51, 102};
        arr[208] = new int[]{0, 51, 51};
        arr[209] = new int[]{0, 51, 0};
        arr[210] = new int[]{0, 0, 255};
        arr[211] = new int[]{0, 0, 204};
        arr[212] = new int[]{0, 0, 153};
        arr[213] = new int[]{0, 0, 102};
        arr[214] = new int[]{0, 0, 51};
        arr[215] = new int[]{0, 0, 0};
        // The returned array is freshly allocated, so a caller that needs to change entries can
        // call this method directly and edit its own copy without touching RGB_255_COLORS.
        return arr;
    }

    /**
     * Builds a new 145-row table on each call, with channel values that follow no fixed step,
     * unlike the grid above. Rows are in strictly ascending order by red, then by green for equal
     * red, then by blue, so no triple appears twice. For example, rows 43 to 46 all have red 128
     * and are ordered {128, 0, 0}, {128, 0, 128}, {128, 128, 0}, {128, 128, 128}. Some rows repeat
     * grid colours from the other table, such as black, white and pure red.
     */
    static int[][] createRgbArr() {
        // The size must equal the number of rows assigned below. Adding a row without raising it
        // throws ArrayIndexOutOfBoundsException when the method runs, and leaving a slot
        // unassigned leaves that row null.
        int[][] rgbArr = new int[145][];
        // Rows 0 to 14 hold the colours with red 0, ordered by green and then blue, starting at
        // black and ending at {0, 255, 255}.
        rgbArr[0] = new int[]{0, 0, 0};
        rgbArr[1] = new int[]{0, 0, 128};
        rgbArr[2] = new int[]{0, 0, 139};
        rgbArr[3] = new int[]{0, 0, 205};
        rgbArr[4] = new int[]{0, 0, 255};
        rgbArr[5] = new int[]{0, 100, 0};
        rgbArr[6] = new int[]{0, 128, 0};
        rgbArr[7] = new int[]{0, 128, 128};
        rgbArr[8] = new int[]{0, 139, 139};
        rgbArr[9] = new int[]{0, 191, 255};
        rgbArr[10] = new int[]{0, 205, 209};
        rgbArr[11] = new int[]{0, 250, 154};
        rgbArr[12] = new int[]{0, 255, 0};
        rgbArr[13] = new int[]{0, 255, 127};
        rgbArr[14] = new int[]{0, 255, 255};
        // From here on red is above 0. To add a colour and keep the order, insert it where its
        // red, green and blue triple sorts, shift every later index up by one and raise the size.
        rgbArr[15] = new int[]{12, 176, 224};
        rgbArr[16] = new int[]{25, 25, 112};
        rgbArr[17] = new int[]{30, 144, 255};
        rgbArr[18] = new int[]{32, 178, 170};
        rgbArr[19] = new int[]{34, 139, 34};
        rgbArr[20] = new int[]{46, 139, 87};
        rgbArr[21] = new int[]{47, 79, 79};
        rgbArr[22] = new int[]{50, 205, 50};
        rgbArr[23] = new int[]{60, 179, 113};
        rgbArr[24] = new int[]{64, 224, 208};
        rgbArr[25] = new int[]{65, 105, 255};
        rgbArr[26] = new int[]{70, 130, 180};
        rgbArr[27] = new int[]{72, 61, 139};
        rgbArr[28] = new int[]{72, 209, 204};
        rgbArr[29] = new int[]{75, 0, 130};
        rgbArr[30] = new int[]{85, 107, 47};
        rgbArr[31] = new int[]{95, 158, 160};
        rgbArr[32] = new int[]{96, 144, 239};
        rgbArr[33] = new int[]{102, 205, 170};
        rgbArr[34] = new int[]{105, 105, 105};
        rgbArr[35] = new int[]{106, 90, 205};
        rgbArr[36] = new int[]{107, 142, 35};
        rgbArr[37] = new int[]{112, 128, 144};
        rgbArr[38] = new int[]{119, 136, 153};
        rgbArr[39] = new int[]{123, 104, 238};
        rgbArr[40] = new int[]{124, 252, 0};
        rgbArr[41] = new int[]{127, 255, 0};
        rgbArr[42] = new int[]{127, 255, 212};
        rgbArr[43] = new int[]{128, 0, 0};
        rgbArr[44] = new int[]{128, 0, 128};
        rgbArr[45] = new int[]{128, 128, 0};
        rgbArr[46] = new int[]{128, 128, 128};
        rgbArr[47] = new int[]{135, 206, 235};
        rgbArr[48] = new int[]{135, 206, 250};
        rgbArr[49] = new int[]{138, 43, 226};
        rgbArr[50] = new int[]{139, 0, 0};
        rgbArr[51] = new int[]{139, 0, 139};
        rgbArr[52] = new int[]{139, 69, 19};
        rgbArr[53] = new int[]{143, 188, 143};
        rgbArr[54] = new int[]{144, 238, 144};
        rgbArr[55] = new int[]{147, 112, 219};
        rgbArr[56] = new int[]{148, 0, 211};
        rgbArr[57] = new int[]{152, 251, 152};
        rgbArr[58] = new int[]{153, 50, 204};
        rgbArr[59] = new int[]{154, 205, 50};
        rgbArr[60] = new int[]{160, 82, 45};
        rgbArr[61] = new int[]{165, 42, 42};
        rgbArr[62] = new int[]{169, 169, 169};
        rgbArr[63] = new int[]{173, 216, 230};
        rgbArr[64] = new int[]{173, 255, 47};
        rgbArr[65] = new int[]{175, 238, 238};
        rgbArr[66] = new int[]{176, 196, 222};
        rgbArr[67] = new int[]{176, 224, 230};
        rgbArr[68] = new int[]{178, 34, 34};
        rgbArr[69] = new int[]{181, 166, 66};
        rgbArr[70] = new int[]{184, 134, 11};
        rgbArr[71] = new int[]{186, 85, 211};
        rgbArr[72] = new int[]{188, 143, 143};
        rgbArr[73] = new int[]{189, 183, 107};
        rgbArr[74] = new int[]{191, 0, 223};
        rgbArr[75] = new int[]{191, 191, 223};
        rgbArr[76] = new int[]{191, 239, 223};
        rgbArr[77] = new int[]{192, 192, 192};
        rgbArr[78] = new int[]{199, 21, 183};
        rgbArr[79] = new int[]{205, 92, 92};
        rgbArr[80] = new int[]{205, 133, 63};
        rgbArr[81] = new int[]{210, 105, 30};
        rgbArr[82] = new int[]{210, 180, 140};
        rgbArr[83] = new int[]{211, 211, 211};
        rgbArr[84] = new int[]{216, 191, 216};
        rgbArr[85] = new int[]{218, 11, 0};
        rgbArr[86] = new int[]{218, 112, 214};
        rgbArr[87] = new int[]{218, 165, 32};
        rgbArr[88] = new int[]{219, 112, 147};
        rgbArr[89] = new int[]{220, 20, 60};
        rgbArr[90] = new int[]{220, 220, 220};
        rgbArr[91] = new int[]{221, 160, 221};
        rgbArr[92] = new int[]{222, 184, 135};
        rgbArr[93] = new int[]{224, 255, 255};
        rgbArr[94] = new int[]{230, 230, 250};
        rgbArr[95] = new int[]{233, 150, 122};
        rgbArr[96] = new int[]{238, 130, 238};
        rgbArr[97] = new int[]{238, 232, 170};
        rgbArr[98] = new int[]{240, 128, 128};
        rgbArr[99] = new int[]{240, 230, 140};
        rgbArr[100] = new int[]{240, 248, 255};
        rgbArr[101] = new int[]{240, 255, 240};
        rgbArr[102] = new int[]{240, 255, 255};
        rgbArr[103] = new int[]{244, 164, 96};
        rgbArr[104] = new int[]{245, 222, 179};
        rgbArr[105] = new int[]{245, 245, 220};
        rgbArr[106] = new int[]{245, 245, 245};
        rgbArr[107] = new int[]{245, 255, 250};
        rgbArr[108] = new int[]{248, 248, 255};
        rgbArr[109] = new int[]{250, 128, 114};
        rgbArr[110] = new int[]{250, 235, 215};
        rgbArr[111] = new int[]{250, 240, 230};
        rgbArr[112] = new int[]{250, 250, 210};
        rgbArr[113] = new int[]{253, 245, 230};
        rgbArr[114] = new int[]{254, 208, 224};
        // Rows 115 to 144 hold the colours with red 255, so this last block runs from pure red
        // {255, 0, 0} up to white at row 144.
        rgbArr[115] = new int[]{255, 0, 0};
        rgbArr[116] = new int[]{255, 0, 255};
        rgbArr[117] = new int[]{255, 20, 147};
        rgbArr[118] = new int[]{255, 69, 0};
        rgbArr[119] = new int[]{255, 99, 71};
        rgbArr[120] = new int[]{255, 105, 180};
        rgbArr[121] = new int[]{255, 127, 80};
        rgbArr[122] = new int[]{255, 140, 0};
        rgbArr[123] = new int[]{255, 160, 122};
        rgbArr[124] = new int[]{255, 165, 0};
        rgbArr[125] = new int[]{255, 182, 193};
        rgbArr[126] = new int[]{255, 192, 203};
        rgbArr[127] = new int[]{255, 215, 0};
        rgbArr[128] = new int[]{255, 218, 185};
        rgbArr[129] = new int[]{255, 222, 173};
        rgbArr[130] = new int[]{255, 228, 181};
        rgbArr[131] = new int[]{255, 228, 196};
        rgbArr[132] = new int[]{255, 228, 225};
        rgbArr[133] = new int[]{255, 235, 205};
        rgbArr[134] = new int[]{255, 239, 213};
        rgbArr[135] = new int[]{255, 240, 245};
        rgbArr[136] = new int[]{255, 245, 238};
        rgbArr[137] = new int[]{255, 248, 220};
        rgbArr[138] = new int[]{255, 250, 205};
        rgbArr[139] = new int[]{255, 250, 240};
        rgbArr[140] = new int[]{255, 250, 250};
        rgbArr[141] = new int[]{255, 255, 0};
        rgbArr[142] = new int[]{255, 255, 224};
        rgbArr[143] = new int[]{255, 255, 240};
        rgbArr[144] = new int[]{255, 255, 255};
        // As with the grid, each call returns a new array that is separate from the one held in
        // RGB_ARR.
        return rgbArr;
    }

    /**
     * As an interface field this is implicitly static, so createRgb255Colors runs once, when the
     * interface is initialised, and every reader shares the resulting array. The final modifier
     * fixes only the reference: the outer array and each row stay writable. A write such as
     * RGB_255_COLORS[0][0] = 0 therefore changes the colour that every other reader sees for the
     * rest of the run.
     */
    public final int[][] RGB_255_COLORS = createRgb255Colors();
    /**
     * This field is initialised after RGB_255_COLORS in textual order, but neither initialiser
     * reads the other, so swapping the two lines leaves both tables unchanged. The shared-array
     * and writable-row rules for the grid field apply to this table too.
     */
    public final int[][] RGB_ARR = createRgbArr();

}
